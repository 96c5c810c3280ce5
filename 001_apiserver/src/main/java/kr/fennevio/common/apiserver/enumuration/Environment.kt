/*
 * Fixed set of deployment stages. from() turns loose, case-insensitive configuration text into one
 * of them.
 */
package kr.fennevio.common.apiserver.enumuration

import java.util.Locale

enum class Environment : IEnvironment {
    LOCAL,
    DEVELOPMENT,
    QA,
    STAGE,
    PRODUCTION,
    ;

    override fun getName(): String = name

    companion object {
        /**
         * For example, "Staging" gives STAGE and "LIVE" gives PRODUCTION; null or unknown text
         * gives null.
         */
        @JvmStatic
        fun from(name: String?): Environment? = when (name?.lowercase(Locale.ROOT)) {
            "local" -> LOCAL
            "dev", "development" -> DEVELOPMENT
            "qa" -> QA
            "stg", "stage", "staging" -> STAGE
            "prd", "prod", "production", "real", "live" -> PRODUCTION
            else -> null
        }
    }
}
