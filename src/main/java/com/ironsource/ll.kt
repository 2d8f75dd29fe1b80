/*
 * Declares eight abstract methods; some overloads take an IronSourceError or an r1 argument.
 */
package com.ironsource

import com.ironsource.mediationsdk.logger.IronSourceError

interface ll {

    fun a()

    fun a(error: IronSourceError)

    fun a(adUnitCallback: r1)

    fun b()

    fun b(error: IronSourceError)

    fun c()

    fun d()

    fun e()
}
