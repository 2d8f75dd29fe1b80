/*
 * A FileOutputStream that adds nothing beyond opening the given file.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class PlainFileOutputStream extends FileOutputStream {
  public PlainFileOutputStream(File file) throws FileNotFoundException {
    super(file);
  }
}
