/*
 * A suspend block that, once started in a CoroutineScope, requests focus on the captured
 * FocusRequester. Each start uses create to build a fresh copy holding the same requester, and
 * invokeSuspend has no suspension points, so it completes in a single step.
 */
package com.kyant.vanilla.ui.main.home

import androidx.compose.ui.focus.FocusRequester
import kotlin.ResultKt
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

class HomeSuspendLambda(
    val focusRequester: FocusRequester,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<*>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return HomeSuspendLambda(focusRequester, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        return (create(p1, p2) as HomeSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultKt.throwOnFailure(result)
        this.focusRequester.`focus$ui_release`()
        return Unit
    }
}
