/*
 * Extends TenArgFunctionAliasBase and adds no members of its own.
 */
package fn.aliases

interface TenArgFunctionAlias : TenArgFunctionAliasBase
