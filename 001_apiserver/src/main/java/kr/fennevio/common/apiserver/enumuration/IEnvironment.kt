/*
 * Lets servers take any environment type that can report a name.
 */
package kr.fennevio.common.apiserver.enumuration

interface IEnvironment {

    fun getName(): String
}
