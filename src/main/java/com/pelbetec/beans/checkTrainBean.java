package com.pelbetec.beans;

import java.io.Serializable;

/**
 * Where the user's translator application stands: 0 none, 1 or 4 in review, 2 or 5 refused, 3 approved.
 */
public class checkTrainBean implements Serializable {

    private int result;

    public int getResult() {
        return result;
    }
}
