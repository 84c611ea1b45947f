package fn.aliases

/**
 * The base that TenArgFunctionAlias names; a marker with no members.
 */
interface TenArgFunctionAliasBase : AliasMarker
