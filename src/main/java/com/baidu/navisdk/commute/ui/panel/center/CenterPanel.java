/*
 * Holds the center panel's fold flag, which is set through the setter and also readable and
 * writable through the public field.
 */
package com.baidu.navisdk.commute.ui.panel.center;

/**
 * Center panel of the commute page; keeps its fold state.
 */
public class CenterPanel {

    public boolean foldState;

    public void setFoldState(boolean foldState) {
        this.foldState = foldState;
    }
}
