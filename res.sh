#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied every AAR to $T/aar.
# 0. $T/app-src: links to every file of src/main/java except those listed in excluded.txt (the files that
#    do not compile yet); javac and kotlinc see only these, so no compiled file can reach an excluded one
# 1. each AAR's classes.jar and libs/*.jar -> $T/classes, where javac, kotlinc and surefire all find them
# 2. aapt (1): app res + AAR res -> R.java (app package + each AAR package whose R the AAR code uses)
#    and $T/res.apk (binary resources + manifest) for Robolectric (see test_config.properties)
# Arguments: the build folder (default target) and the exclusion list (default excluded.txt).
set -e
cd "$(dirname "$0")"
T=${1:-target}; X=${2:-excluded.txt}
rm -rf $T/app-src
mkdir -p $T/classes $T/generated-sources/r $T/app-src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##') | sort > $T/all-sources.txt
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$X" | sort > $T/excluded-sources.txt
comm -23 $T/all-sources.txt $T/excluded-sources.txt | while read -r f; do
  mkdir -p "$T/app-src/$(dirname "$f")"
  ln -s "$PWD/src/main/java/$f" "$T/app-src/$f"
done
S=
for a in $T/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; unzip -qo "$a" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; unzip -p "$j"; fi
  done
  if [ -d "$d/res" ]; then S="$S -S $d/res"; fi
done > $T/aar/code.bin
# an R class only for the AAR packages that AAR code refers to
P=
for m in $T/aar/*/AndroidManifest.xml; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m")
  if grep -qaF "$(echo "$p" | tr . /)/R\$" $T/aar/code.bin; then P="$P:$p"; fi
done
# aapt 1 does not know aapt2's <id name="x"/>: write it as <item type="id" name="x"/>
find $T/aar -path '*/res/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' {} +
A=; if [ -d src/main/assets ]; then A="-A src/main/assets"; fi
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${P#:}" -J $T/generated-sources/r -F $T/res.apk
