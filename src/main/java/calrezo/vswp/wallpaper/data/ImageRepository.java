/*
 * Parses the bundled JSON array into DataModel entries, prefixes each image path with the server
 * base from AppInitializer, and filters the entries by type on request.
 */
package calrezo.vswp.wallpaper.data;

import com.google.gson.Gson;

import calrezo.vswp.wallpaper.App;
import calrezo.vswp.wallpaper.entity.DataModel;
import calrezo.vswp.wallpaper.util.AppInitializer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The image entries, read from assets/images.json in file order. Image paths there are relative
 * to the maker's server base and are resolved against it.
 */
public class ImageRepository {

    public static List<DataModel> getAll() {
        // The asset is read and parsed again on every call, so each call gets new objects and the
        // base is prefixed exactly once per entry. Try-with-resources closes the reader.
        try (Reader reader = new InputStreamReader(App.getContext().getAssets().open("images.json"), StandardCharsets.UTF_8)) {
            // Arrays.asList returns a fixed-size list over the parsed array: elements can be
            // replaced, but adding or removing throws.
            List<DataModel> all = Arrays.asList(new Gson().fromJson(reader, DataModel[].class));
            // With base B and a stored path a.png, the entry's image becomes B followed by a.png;
            // nothing adds a separator between them.
            String baseUrl = AppInitializer.getBaseUrl();
            for (DataModel model : all) {
                model.setImage(baseUrl + model.getImage());
            }
            return all;
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, so callers need no try
            // block.
            throw new IllegalStateException("images.json is missing from the assets", e);
        }
    }

    public static List<DataModel> getByType(String type) {
        List<DataModel> list = new ArrayList<>();
        for (DataModel model : getAll()) {
            // type must not be null; entries whose own type is null never match.
            if (type.equals(model.getType())) {
                list.add(model);
            }
        }
        return list;
    }
}
