/*
 * A delayed runnable checks for an active network; then getAdsId posts a form carrying the token
 * field through Volley. On a response it copies the ad ids and the status from the "ads" object
 * into SharedPrefernceUtility. Later screens read those values to choose and configure ads, so
 * they are written before StartActivity starts. Without a network only a toast appears and the
 * screen stays.
 */
package com.norbedor.preweddingcouplesuit;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Waits 1.5 s, then fetches the ad configuration. It moves on to StartActivity after a response
 * whose status is "1", or after a failed or unreadable one, with the ad ids stored so far.
 */
public class SplashActivity extends AppCompatActivity {

    private SharedPrefernceUtility sharedPrefernceUtility;
    private String token = "";

    /**
     * Delay in milliseconds before the network check runs.
     */
    private static int SPLASH_TIME_OUT = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        sharedPrefernceUtility = new SharedPrefernceUtility(getApplicationContext());

        // The Handler is created on the main thread, so the runnable runs there and can show a
        // toast or start the request.
        new Handler().postDelayed(new DelayedStartRunnable(), SPLASH_TIME_OUT);
    }

    public static boolean isNetworkConnected(Context context) {
        // Counts any active network as connected, even one still connecting. It does not test
        // whether the server can be reached.
        ConnectivityManager cm =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    private void getAdsId() {
        RequestQueue requestQueue = Volley.newRequestQueue(SplashActivity.this);
        StringRequest request = new StringRequest(Request.Method.POST, Util.url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    Log.e("Response_Ads", "" + response);

                    String status = jsonObject.getString("status");

                    // Any other status leaves the splash screen open with no navigation.
                    if (status.equals("1") ) {
                        // getString throws JSONException when a key is missing. Setters already
                        // run keep their values, later ones are skipped, and home opens.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("ads");

                        // The JSON keys map to differently named preference keys: "interstrial" is
                        // saved as intertialid, and "ads_status" as AdsStaus, which the activities
                        // compare with "0".
                        sharedPrefernceUtility.setbannerid(jsonObject1.getString("banner"));
                        sharedPrefernceUtility.setintertialid(jsonObject1.getString("interstrial"));
                        sharedPrefernceUtility.setFBbannerid(jsonObject1.getString("fb_banner"));
                        sharedPrefernceUtility.setFBintertialid(jsonObject1.getString("fb_interstrial"));
                        sharedPrefernceUtility.setFbnative(jsonObject1.getString("native"));
                        sharedPrefernceUtility.setAppid(jsonObject1.getString("g_app_id"));
                        sharedPrefernceUtility.setAdsStaus(jsonObject1.getString("ads_status"));

                        startActivity(new Intent(getApplicationContext(), StartActivity.class));
                        finish();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // When parsing the body or reading "status" fails, no setter has run, so the
                    // previously stored ids stay in use.
                    startActivity(new Intent(getApplicationContext(), StartActivity.class));
                    finish();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(getApplicationContext(), StartActivity.class));
                finish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                HashMap<String, String> map = new HashMap<>();

                map.put("token", token);

                return map;
            }
        };
        // Nothing is cached, so every launch asks the server again.
        request.setShouldCache(false);
        // First timeout 20000 ms, one retry, multiplier 1. Volley adds timeout times multiplier
        // for the retry, giving 40000 ms. A silent server can therefore take about 60 s before the
        // error listener opens the home screen.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1f));
        requestQueue.add(request);
    }


    class DelayedStartRunnable implements Runnable {
        @Override
        public void run() {
            // Without a network getAdsId never runs, so the ids stay as last stored and no screen
            // follows the toast.
            if (isNetworkConnected(SplashActivity.this)) {
                getAdsId();
            } else {
                Toast.makeText(SplashActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
