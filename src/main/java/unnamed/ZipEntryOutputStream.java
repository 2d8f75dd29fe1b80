package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The file one zip entry is unpacked into by BackgroundLoadTask (mode 0). Each write is passed on
 * to the task's progress as the bytes written to this file so far.
 */
public final class ZipEntryOutputStream extends FileOutputStream {
    private final BackgroundLoadTask task;
    private int written;

    public ZipEntryOutputStream(BackgroundLoadTask task, File file) throws FileNotFoundException {
        super(file);
        this.task = task;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        super.write(buffer, offset, length);
        written += length;
        BackgroundLoadTask.postProgress(task, new Integer[] {written});
    }
}
