package com.baidu.entity.pb;

/**
 * Stand-in for the vendor's route protobuf message (com.baidu.entity.pb, not served by any
 * registry): only a route step with its instruction text.
 */
public final class Cars {
    public static final class Content {
        public static final class Steps {
            private final String instructions;

            public Steps(String instructions) {
                this.instructions = instructions;
            }

            public String getInstructions() {
                return instructions;
            }
        }
    }
}
