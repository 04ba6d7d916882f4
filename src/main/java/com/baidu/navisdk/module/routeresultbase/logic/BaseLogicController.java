/*
 * Abstract base for route-result logic controllers: it holds a model, a session id and a
 * class-keyed component map, and answers getComponent from that map. onEvent logs a voice progress
 * event at START and adds it to user-operation statistics. A navigation message whose session id
 * differs from this controller's triggers onSessionMismatch(true). Any other message is ignored.
 */
package com.baidu.navisdk.module.routeresultbase.logic;

import androidx.annotation.Nullable;

import com.baidu.navisdk.framework.interfaces.Lifecycle;
import com.baidu.navisdk.framework.message.MessageBus;
import com.baidu.navisdk.framework.message.bean.NavMessage;
import com.baidu.navisdk.module.routeresultbase.logic.interfaces.BaseLogicInterface;
import com.baidu.navisdk.module.routeresultbase.logic.support.context.LogicContext;
import com.baidu.navisdk.module.routeresultbase.model.eventbusbean.VoiceProgressEvent;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics;

import java.util.Map;

public abstract class BaseLogicController<C extends LogicContext, M extends BaseLogicModel> implements Lifecycle, MessageBus.MessageReceiver, BaseLogicInterface<M> {

    public M model;

    public int sessionId;

    @Override
    @Nullable
    public <T> T getComponent(Class<T> clazz) {
        // Lookup is by the exact class requested, so a component is found only under the key it
        // was stored with. cast throws ClassCastException if the stored object is not an instance
        // of clazz.
        Object component = components.get(clazz);
        return component == null ? null : clazz.cast(component);
    }

    public Map<Class<?>, Object> components;

    @Override
    public void onEvent(final Object message) {
        if (message instanceof VoiceProgressEvent) {
            if (((VoiceProgressEvent) message).state == VoiceProgressEvent.ProgressState.START) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("BaseLogicController", "onVoiceProgressEvent start");
                }
                UserOpStatistics.getInstance().add("3.c.z", null, null, "3");
            }
            return;
        }
        if (message instanceof NavMessage) {
            // A message whose session id matches this controller's is consumed with no further
            // action.
            if (((NavMessage) message).getSessionId() != sessionId) {
                // 消息来自sessionId不同的页面
                onSessionMismatch(true);
            }
            return;
        }

    }

}
