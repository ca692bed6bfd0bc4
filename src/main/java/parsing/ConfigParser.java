package parsing;

import com.google.gson.Gson;
import com.telretec.charginganimations.ads.AD_CONFIG;

import java.io.IOException;
import java.io.Reader;

/** Reads the app's ad configuration (update2.json) into an AD_CONFIG; closes the reader. */
public final class ConfigParser {
    public Object parse(Reader reader) throws IOException {
        try (Reader in = reader) {
            AD_CONFIG config = new Gson().fromJson(in, AD_CONFIG.class);
            if (config == null)
                throw new IOException("empty configuration");
            return config;
        }
    }
}
