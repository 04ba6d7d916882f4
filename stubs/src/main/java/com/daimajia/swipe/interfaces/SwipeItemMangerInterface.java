package com.daimajia.swipe.interfaces;

/**
 * Stand-in for SwipeItemMangerInterface of daimajia's SwipeLayout library (served only against
 * the old support library): whether an item is open.
 */
public interface SwipeItemMangerInterface {
    boolean isOpen(int position);
}
