package com.baidu.navisdk.module.routeresultbase.logic.support.context;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): context of a page logic; the pieces present name the type only.
 */
public abstract class LogicContext {
}
