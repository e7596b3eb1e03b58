/*
 * Holds one Q&A request. UnitUseCase puts only query, sessionId and client into the JSON body,
 * sending "" for a null query or session and "android" for a null client.
 */
package com.garletro.shuiwubang.activity.unit;

import com.roberyao.mvpbase.domain.UseCase;

/**
 * One question to the Q&A service. sessionId is empty for a new conversation.
 */
public class UnitRequestValue implements UseCase.RequestValues {
    /**
     * Neither key field is read by UnitUseCase when it builds the body.
     */
    private String apiKey;
    private String securetKey;
    private String client;
    private String sessionId;
    private String query;

    public UnitRequestValue() {
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getSecuretKey() {
        return securetKey;
    }

    public void setSecuretKey(String securetKey) {
        this.securetKey = securetKey;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Nothing is validated here, so there is never an error message.
     */
    @Override
    public int getErrorStringRes() {
        return 0;
    }

    /**
     * Every request passes, even one with an empty query; blank questions are stopped earlier, in
     * UnitActivity.send.
     */
    @Override
    public boolean checkInput() {
        return true;
    }
}
