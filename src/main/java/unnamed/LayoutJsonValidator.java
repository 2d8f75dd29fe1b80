/*
 * Checks a layout JSON string against a fixed shape and gathers every problem, not just the first.
 * The root needs a widgets array of objects, each with widget_type, widget_name and numeric cell_x
 * and cell_y, plus a non-empty layout_gravity. With no problems it returns the shared
 * ValidationSuccess.INSTANCE; otherwise a ValidationFailure holds the messages in the order found.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class LayoutJsonValidator {

    public static final sz1 sharedHelper = new sz1();


    public static ValidationResult validateLayout(String jsonString) {
        List<String> errors = new ArrayList<String>();

        try {
            JSONObject json = new JSONObject(jsonString);


            if (!json.has("widgets")) {
                errors.add("Missing required field: widgets");
            } else {
                // optJSONArray gives null when the value exists but is not an array, which is
                // reported as a type error.
                var widgets = json.optJSONArray("widgets");
                if (widgets == null) {
                    errors.add("Field 'widgets' must be an array");
                } else {
                    for (int i = 0; i < widgets.length(); i++) {
                        var widget = widgets.optJSONObject(i);
                        // A non-object element is reported by its index, and its fields are not
                        // checked.
                        if (widget == null) {
                            errors.add("widgets[" + i + "] must be an object");
                        } else {
                            if (!widget.has("widget_type")) {
                                errors.add("widgets[" + i + "]: Missing required field 'widget_type'");
                            }
                            if (!widget.has("widget_name")) {
                                errors.add("widgets[" + i + "]: Missing required field 'widget_name'");
                            }
                            if (!widget.has("cell_x")) {
                                errors.add("widgets[" + i + "]: Missing required field 'cell_x'");
                            }
                            if (!widget.has("cell_y")) {
                                errors.add("widgets[" + i + "]: Missing required field 'cell_y'");
                            }
                            
                            // opt gives null for an absent key, so a missing cell_x is reported
                            // once, by the check above. A string such as "3" fails the Number
                            // test, and so does JSON null, because it arrives as JSONObject.NULL.
                            Object cellX = widget.opt("cell_x");
                            if (cellX != null && !(cellX instanceof Number)) {
                                errors.add("widgets[" + i + "]: Field 'cell_x' must be a number");
                            }
                            Object cellY = widget.opt("cell_y");
                            if (cellY != null && !(cellY instanceof Number)) {
                                errors.add("widgets[" + i + "]: Field 'cell_y' must be a number");
                            }
                        }
                    }
                }
            }

            if (!json.has("layout_gravity")) {
                errors.add("Missing required field: layout_gravity");
            } else {
                // optString turns other value types into text, so only an empty string fails here;
                // a numeric 5 passes.
                var layout_gravity = json.optString("layout_gravity");
                if (layout_gravity.isEmpty()) {
                    errors.add("Field 'layout_gravity' cannot be empty");
                }
            }

            if (errors.isEmpty()) {
                return ValidationSuccess.INSTANCE;
            } else {
                return new ValidationFailure(errors);
            }
        } catch (Exception e) {
            LauncherLog.INSTANCE.tag("LauncherLayoutJson");
            TaggedWrapper.logWarn();
            return new ValidationFailure(ww6.y("Invalid JSON format: " + e.getMessage()));
        }
    }
}
