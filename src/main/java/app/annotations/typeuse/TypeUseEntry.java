package app.annotations.typeuse;

/**
 * The kinds of value a {@link TypeUseList} entry names.
 */
public enum TypeUseEntry {
}
