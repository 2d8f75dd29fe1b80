/*
 * JSON adapter that maps a Character to a one-character string and back. JSON null passes through
 * as null in both directions.
 */
package unnamed;

import java.io.IOException;

public class CharacterAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonInput reader) {
        // When peekToken returns 9, the null is consumed and the result is null.
        if (reader.peekToken() == 9) {
            reader.consumeNull();
            return null;
        }
        String text = reader.readString();
        // A string of any other length, such as "ab" or "", raises JsonFormatException with the
        // reader's location appended.
        if (text.length() == 1) {
            return Character.valueOf(text.charAt(0));
        }
        StringBuilder message = CommonUtils.buildMessage("Expecting character, got: ", text, "; at ");
        message.append(reader.getLocation(true));
        throw new JsonFormatException(message.toString());
    }

    @Override
    public final void write(JsonOutput writer, Object value) throws IOException {
        Character character = (Character) value;
        // A null Character is written as a null string value.
        writer.writeString(character == null ? null : String.valueOf(character));
    }
}
