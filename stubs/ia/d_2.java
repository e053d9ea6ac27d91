// Stand-in for Firebase Remote Config's config container (not served): the configs JSON and when they were fetched;
// f = the fetch time that marks defaults.
package ia;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public final class d_2 {
    public static final Date f = new Date(0L);
    public final JSONObject configs;
    public final Date fetchTime;

    public d_2(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata) throws JSONException {
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
    }
}
