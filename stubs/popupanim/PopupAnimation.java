// Stands in for XPopup's PopupAnimation enum (unserved library): the animations callers name.
package popupanim;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
