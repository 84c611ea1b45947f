/*
 * Extends TwelveArgFunctionAliasBase and adds no members of its own.
 */
package fn.aliases

interface TwelveArgFunctionAlias : TwelveArgFunctionAliasBase
