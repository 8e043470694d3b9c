/*
 * A Gson adapter for String values. Reading returns any JSON primitive in its string form. Writing
 * turns null, the empty string and the text "null" into an empty JSON string.
 */
package app.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StringTypeAdapter implements JsonSerializer<String>, JsonDeserializer<String> {

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A number such as 12 reads as "12", while an object or array makes getAsJsonPrimitive
        // throw.
        return json.getAsJsonPrimitive().getAsString();
    }

    @Override
    public JsonElement serialize(String src, Type arg1, JsonSerializationContext arg2) {
        if (src == null || src.equals("null") || src.equals("")) {
            return new JsonPrimitive("");
        } else {
            return new JsonPrimitive(src.toString());
        }
    }

}
