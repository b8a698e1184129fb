/*
 * Runs two command-line checkers through their main methods. SearchFilesForString takes a folder
 * or file and a string, plus options such as @exclude@:, @nodrilldown@ and @message@:. It prints
 * what it checks and throws an Error when it finds the string. SearchStyleFileForNonRGBADefinition
 * scans a fixed styles folder and throws on colours given with fewer than eight hex digits.
 */
package org.daltenia.jsfserver.tools;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SearchToolsTest {

  @TempDir
  Path m_directory;

  private Path write(String name, byte[] content) throws IOException {
    Path file = m_directory.resolve(name);
    Files.createDirectories(file.getParent());
    return Files.write(file, content);
  }

  private Path write(String name, String content) throws IOException {
    return write(name, content.getBytes("UTF-8"));
  }

  /**
   * The searched folder always comes first, with the options after it.
   */
  private String[] arguments(String... options) {
    String[] result = new String[options.length + 1];
    result[0] = m_directory.toString();
    System.arraycopy(options, 0, result, 1, options.length);
    return result;
  }

  private Error searchFails(String... options) {
    return assertThrows(Error.class, () -> SearchFilesForString.main(arguments(options)));
  }

  private void searchPasses(String... options) {
    assertDoesNotThrow(() -> SearchFilesForString.main(arguments(options)));
  }

  @Test
  void searchReportsFolderAndFailsOnFoundString() throws IOException {
    write("a.txt", "nothing here\n");
    Path found = write("sub/b.txt", "uses forbidden.api\n");
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Output is captured to check the report, and System.out is restored even when the search
    // throws.
    System.setOut(new PrintStream(printed));
    try {
      searchPasses("other.api");
    } finally {
      System.setOut(out);
    }
    assertTrue(printed.toString().contains("Checking directory/file: " + m_directory.toFile().getCanonicalPath()));
    // Both files count, sub/b.txt too, since folders are searched recursively by default.
    assertTrue(printed.toString().contains("Number of files checked: 2"));

    Error error = searchFails("forbidden.api", "@message@:Use the new api");
    assertTrue(error.getMessage().contains("forbidden.api"));
    assertTrue(error.getMessage().contains("Use the new api"));
    // The cause names the file by its absolute path.
    assertEquals("String forbidden.api detected in file: " + found.toFile().getAbsolutePath(),
        error.getCause().getMessage());
  }

  @Test
  void searchSkipsExcludedNestedMarkedAndMalformedFiles() throws IOException {
    write("sub/excluded.txt", "forbidden");
    // sub/excluded.txt is found through the sub folder.
    searchFails("forbidden");
    searchPasses("forbidden", "@exclude@:excluded.txt");
    searchPasses("forbidden", "@nodrilldown@");

    // A //NOCHECK line skips its file, a //NOLINECHECK after the string skips that line, and a
    // file that is not valid UTF-8 is passed over, so all three pass though they hold the string.
    write("nocheck.txt", "//NOCHECK\nforbidden");
    write("noline.txt", "forbidden //NOLINECHECK\nallowed");
    write("malformed.txt", new byte[] { 'f', 'o', 'r', 'b', 'i', 'd', 'd', 'e', 'n', (byte) 0xC3 });
    searchPasses("forbidden", "@exclude@:excluded.txt");

    // With the marker ahead of the string, the line is checked and the search fails.
    write("noline.txt", "//NOLINECHECK forbidden");
    searchFails("forbidden", "@exclude@:excluded.txt");
  }

  @Test
  void searchChecksASingleFile() throws IOException {
    Path file = write("single.txt", "forbidden");
    Error error = assertThrows(Error.class,
        () -> SearchFilesForString.main(new String[] { file.toString(), "forbidden" }));
    // A single file given as the first argument is checked on its own.
    assertTrue(error.getCause().getMessage().endsWith(file.toString()));
  }

  @Test
  void styleCheckPassesRGBAAndStopsAtOtherColors() throws IOException {
    // The tool's fixed Windows path is one folder name in the working directory.
    File styles = new File("C:\\devuser\\git\\eclnt_clientrisc\\web\\styles");
    styles.mkdirs();
    File good = new File(styles, "good.xml");
    File bad = new File(styles, "bad.xml");
    try {
      // Eight-digit colours pass in any letter case, and .txt files are not examined.
      Files.writeString(good.toPath(), "<style background=\"#FF0000FF\" color=\"#00ff0080\"/>");
      Files.writeString(new File(styles, "ignored.txt").toPath(), "#FF0000");
      assertDoesNotThrow(() -> SearchStyleFileForNonRGBADefinition.main(new String[0]));

      Files.writeString(bad.toPath(), "<style color=\"#FF0000\"/>");
      Error error = assertThrows(Error.class, () -> SearchStyleFileForNonRGBADefinition.main(new String[0]));
      // The message quotes the text from the '#': nine characters here, but only seven below,
      // where the file ends.
      assertTrue(error.getMessage().startsWith("Wrong color definition: #FF0000\"/ in "));

      Files.writeString(bad.toPath(), "<style color=\"#FFF\"/>");
      error = assertThrows(Error.class, () -> SearchStyleFileForNonRGBADefinition.main(new String[0]));
      assertTrue(error.getMessage().startsWith("Wrong color definition: #FFF\"/> in "));
    } finally {
      bad.delete();
    }
  }
}
