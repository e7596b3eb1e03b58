package com.garletro.shuiwubang.activity.unit;

import com.garletro.shuiwubang.data.miaosuan.MiaoSuanRepository;
import com.google.gson.JsonObject;
import com.roberyao.mvpbase.domain.UseCase;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Sends one question to the Q&A service and emits its MiaosuanBean. The body is the JSON object
 * {"query":..,"session_id":..,"client":..}; a missing session id is sent as "" (a new
 * conversation).
 */
public class UnitUseCase extends UseCase<UnitRequestValue> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private MiaoSuanRepository repository;

    public UnitUseCase(MiaoSuanRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(UnitRequestValue rv) {
        return repository.getResult(RequestBody.create(JSON, toJson(rv)));
    }

    /**
     * The JSON text of the request body.
     */
    static String toJson(UnitRequestValue rv) {
        JsonObject body = new JsonObject();
        body.addProperty("query", rv.getQuery() == null ? "" : rv.getQuery());
        body.addProperty("session_id", rv.getSessionId() == null ? "" : rv.getSessionId());
        body.addProperty("client", rv.getClient() == null ? "android" : rv.getClient());
        return body.toString();
    }
}
