package com.garletro.shuiwubang.activity.home.selectcity;

import android.content.Context;
import android.os.AsyncTask;

import com.garletro.shuiwubang.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * Reads the bundled province / city / district tree off the main thread and hands it to the
 * callback on the main thread.
 */
public class RequestCityListTask extends AsyncTask<Void, Void, List<City>> {

    public interface Callback {
        void callback(List<City> list);
    }

    private final Context context;
    private final Callback callback;

    public RequestCityListTask(Context context, Callback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    /**
     * Starts the task; it takes no parameters.
     */
    public void execute() {
        super.execute();
    }

    @Override
    protected List<City> doInBackground(Void... params) {
        return readCities(context);
    }

    @Override
    protected void onPostExecute(List<City> list) {
        callback.callback(list);
    }

    /**
     * The provinces of res/raw/cities.json, each with its cities and their districts. The file
     * ships with the app, so failing to read it is a broken build.
     */
    public static List<City> readCities(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.cities);
             Reader reader = new InputStreamReader(in, "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<City>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the bundled city list", e);
        }
    }
}
