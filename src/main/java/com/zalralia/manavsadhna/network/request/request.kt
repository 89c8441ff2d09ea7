/*
 * Declares an empty class with no members or behavior.
 */
package com.zalralia.manavsadhna.network.request

class request {
}
