package fn.aliases

/**
 * The base that TwelveArgFunctionAlias names; a marker with no members.
 */
interface TwelveArgFunctionAliasBase : AliasMarker
