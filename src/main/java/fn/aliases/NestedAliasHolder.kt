/*
 * Marker interface with a nested interface that is also an AliasMarker.
 */
package fn.aliases

interface NestedAliasHolder : AliasMarker {

    interface NestedAlias : AliasMarker
}
