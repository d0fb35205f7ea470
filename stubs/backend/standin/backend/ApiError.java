// Stand-in backend (tests and start command only, not the app's code): an error answer, a non-2xx
// status with the JSON {"message": ..., "errors": {field: [text]}} that App's interceptor and LoginActivity read.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ApiError extends RuntimeException {
    final int status;
    final JsonObject body;

    ApiError(int status, JsonObject body) {
        super(body.toString());
        this.status = status;
        this.body = body;
    }

    static ApiError of(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return new ApiError(status, body);
    }

    /** 422 "Wrong request data" with one message for one field: the shape both readers of "errors" expect. */
    static ApiError field(String field, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", "Wrong request data");
        JsonObject errors = new JsonObject();
        JsonArray texts = new JsonArray();
        texts.add(text);
        errors.add(field, texts);
        body.add("errors", errors);
        return new ApiError(422, body);
    }

    static ApiError tokenWrong() {
        return of(401, "Token is wrong");
    }
}
