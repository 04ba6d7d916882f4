package com.daimajia.swipe.interfaces;

/**
 * Stand-in for SwipeAdapterInterface of daimajia's SwipeLayout library (served only against the
 * old support library): the adapter names the SwipeLayout's id in an item.
 */
public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);
}
