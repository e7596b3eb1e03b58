/*
 * Maps the JSON reply of the utterance call and offers two null-tolerant shortcuts into it. getSay
 * walks the action list and getSessionId reads the session id, so callers need not check each
 * nested level themselves.
 */
package com.garletro.shuiwubang.data.miaosuan;

import java.util.List;

/**
 * Reply of unit/utterance: {"result":{"session_id":"..","action_list":[{"say":".."}]}}.
 */
public class MiaosuanBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * The answer text of the first action, or null when the reply carries none.
     */
    public String getSay() {
        // The loop skips null actions and actions whose say is null. For example,
        // [{"say":null},{"say":"hi"}] yields "hi", while an empty list yields null.
        if (result == null || result.getAction_list() == null) {
            return null;
        }
        for (Action action : result.getAction_list()) {
            if (action != null && action.getSay() != null) {
                return action.getSay();
            }
        }
        return null;
    }

    /**
     * The session id to send with the next question, or null.
     */
    public String getSessionId() {
        // A reply without a result object gives null here, the same as a result without a session
        // id.
        return result == null ? null : result.getSession_id();
    }

    public static class Result {
        private String session_id;
        private List<Action> action_list;

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public List<Action> getAction_list() {
            return action_list;
        }

        public void setAction_list(List<Action> action_list) {
            this.action_list = action_list;
        }
    }

    public static class Action {
        private String say;

        public String getSay() {
            return say;
        }

        public void setSay(String say) {
            this.say = say;
        }
    }
}
