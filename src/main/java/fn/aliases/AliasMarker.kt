package fn.aliases

/**
 * Marker with no members; the alias interfaces of this package carry it.
 */
interface AliasMarker
