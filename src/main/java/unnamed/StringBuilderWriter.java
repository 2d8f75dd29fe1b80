/*
 * Writer that appends every write into a caller-supplied StringBuilder. close and flush do
 * nothing, so the builder can still be read and written after the writer is closed.
 */
package unnamed;

import java.util.Objects;

import java.io.IOException;
import java.io.Writer;

public final class StringBuilderWriter extends Writer
{
    public final StringBuilder builder;
    /**
     * A single CharArraySequence is reused for every char[] write, so calls on one writer share
     * this object.
     */
    public final CharArraySequence charBuffer;

    public StringBuilderWriter(StringBuilder builder)
    {
        charBuffer = new CharArraySequence();
        this.builder = builder;
    }

    @Override
    public final Writer append(CharSequence csq)
            throws IOException
    {
        builder.append(csq);
        return this;
    }

    @Override
    public final Writer append(CharSequence csq, int start, int end)
            throws IOException
    {
        builder.append(csq, start, end);
        return this;
    }

    @Override
    public final void close()
    {
    }

    @Override
    public final void flush()
    {
    }

    @Override
    public final void write(int c)
            throws IOException
    {
        // The int is narrowed to char, so only its low 16 bits are appended, as Writer.write(int)
        // specifies.
        builder.append((char) c);
    }

    @Override
    public final void write(String str, int off, int len)
            throws IOException
    {
        Objects.requireNonNull(str);
        // StringBuilder.append takes an end index, so off+len converts the count. For example, off
        // 2 and len 3 append indices 2 to 4.
        builder.append(str, off, len + off);
    }

    @Override
    public final void write(char[] cbuf, int off, int len)
            throws IOException
    {
        CharArraySequence valueAssignmentInProgress = charBuffer;
        // The shared sequence is pointed at cbuf and its cachedString reset before every append,
        // and the same off+len end-index conversion applies.
        valueAssignmentInProgress.chars = cbuf;
        valueAssignmentInProgress.cachedString = null;
        builder.append(valueAssignmentInProgress, off, len + off);
    }
}
