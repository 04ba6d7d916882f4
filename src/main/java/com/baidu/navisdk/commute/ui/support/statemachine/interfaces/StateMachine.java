/*
 * Receives integer events; the meaning of each number is left to the implementation.
 */
package com.baidu.navisdk.commute.ui.support.statemachine.interfaces;

/**
 * State machine of the commute page, driven by numbered events.
 */
public interface StateMachine {
    void sendEvent(int event);
}
