/*
 * Converts Calendar values to and from a JSON object holding six integers: year, month, day of
 * month, hour of day, minute and second. A null calendar is written as JSON null, and JSON null is
 * read back as null. write pulls each field out of the Calendar by its field number. read accepts
 * the fields in any order, skips names it does not know, and builds a GregorianCalendar from
 * whatever it found.
 */
package unnamed;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarAdapter extends JsonValueAdapter {
    @Override
    public final void write(JsonTokenWriter writer, Object obj) throws IOException {
        // The null check comes after the cast, so a null obj casts without error and still reaches
        // the null branch.
        Calendar calendar = (Calendar) obj;
        if (calendar == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("year");
        // Field numbers are the Calendar constants: 1 YEAR, 2 MONTH, 5 DAY_OF_MONTH, 11
        // HOUR_OF_DAY, 12 MINUTE, 13 SECOND.
        writer.value(calendar.get(1));
        writer.name("month");
        // MONTH is zero-based, so January is written as 0, and read passes the value straight back
        // into the zero-based constructor argument.
        writer.value(calendar.get(2));
        writer.name("dayOfMonth");
        writer.value(calendar.get(5));
        writer.name("hourOfDay");
        writer.value(calendar.get(11));
        writer.name("minute");
        writer.value(calendar.get(12));
        writer.name("second");
        writer.value(calendar.get(13));
        writer.endObject();
    }

    @Override
    public final Object read(JsonTokenReader reader) throws JsonFormatException {
        // Token 9 is a JSON null
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        reader.beginObject();
        int year = 0;
        int dayOfMonth = 0;
        int hourOfDay = 0;
        int minute = 0;
        int second = 0;
        int month = 0;
        // Token 4 ends the object
        while (reader.peek() != 4) {
            String name = reader.nextName();
            // The value is read as an int before the name is checked, so an unknown field is also
            // consumed as an integer.
            int value = reader.nextInt();
            switch (name) {
                case "dayOfMonth":
                    dayOfMonth = value;
                    break;
                case "hourOfDay":
                    hourOfDay = value;
                    break;
                case "minute":
                    minute = value;
                    break;
                case "second":
                    second = value;
                    break;
                case "year":
                    year = value;
                    break;
                case "month":
                    month = value;
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Fields missing from the input stay 0. For example, {"year":2020} gives month 0 and day
        // 0, and the default lenient calendar rolls that back to December 31, 2019.
        return new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
    }
}
