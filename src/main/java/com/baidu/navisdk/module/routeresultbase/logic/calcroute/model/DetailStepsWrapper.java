/*
 * Pairs a route step from the protobuf car result with two indices, mRealIndex and
 * mIndexAfterFilterNoName. toString prints only the step's instructions.
 */
package com.baidu.navisdk.module.routeresultbase.logic.calcroute.model;

import com.baidu.entity.pb.Cars;

public class DetailStepsWrapper {
    public int mRealIndex;
    public int mIndexAfterFilterNoName;
    public Cars.Content.Steps mSteps;

    public Cars.Content.Steps getSteps() {
        return mSteps;
    }

    @Override
    public String toString() {
        return "DetailPageStepsWrapper{" +
                "mRealIndex=" + mRealIndex +
                ", mIndexAfterFilterNoName=" + mIndexAfterFilterNoName +
                ", mSteps=" + instructionsOf(mSteps) +
                '}';
    }

    private String instructionsOf(Cars.Content.Steps s) {
        // A null step yields an empty string, so toString never dereferences it.
        String instructions = "";
        if (s != null) {
            instructions = s.getInstructions();
        }
        return instructions;
    }
}
