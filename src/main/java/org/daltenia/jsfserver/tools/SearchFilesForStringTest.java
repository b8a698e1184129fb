/*
 * Runs the string search over one fixed source folder and its subfolders, for one package name.
 */
package org.daltenia.jsfserver.tools;

public class SearchFilesForStringTest {

  public static void main(String[] args) {

    SearchFilesForString.main(new String[] {
        "C:\\devuser\\eclipse\\workspace\\eclnt_client\\src",
        "org.daltenia.util.log" });
  }
}
