/*
 * Builds image URLs for board diagrams from a FEN position. getFenUrlFromFen falls back to the
 * starting position when the FEN is empty, keeps only the piece placement, and passes it to
 * getFenImage with size and flip values. Highlights are then appended by addHighlights.
 * getSquareColorsForTheme turns the stored board and piece theme names into query parameters added
 * to every image URL.
 */
package com.cydario.utilities;

import android.text.TextUtils;

import be.StringFormatter;

import com.cydario.statics.AppPreferences;

public class DiagramsHelper {

  public static final String BASE_WEB_URL = "https://www.dorvolio.com";
  private static final String DEFAULT_FEN = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";
  public static final int FEN_IMAGE_BIG_SIZE = 2;
  private static final int FEN_IMAGE_MEDIUM_SIZE = 1;

  private final AppPreferences appData;

  public DiagramsHelper(AppPreferences appData) {
    this.appData = appData;
  }

  // Appends the highlighted squares and the user's highlight color to the image url
  private String addHighlights(String url, String highlightSquares, String highlightColors) {
    // If either argument is null, the url is returned unchanged.
    if (highlightSquares != null && highlightColors != null) {
      String highlightPrefs = appData.getHighlightPrefs().getHighlightColor();
      String highlight = !highlightSquares.equals("0") && !TextUtils.isEmpty(highlightSquares.trim()) ? StringFormatter.concat("&highlight_squares=", highlightSquares, highlightColors) : "";
      url = androidx.core.text.e_2.f(url, highlight, "&highlight_squares_color=", highlightPrefs);
    }
    return url;
  }

  /**
   * The second argument is written as the size value, and flip becomes 1 or 0.
   */
  public String getFenImage(String fen, int squaresColorTheme, boolean isDisplayBoardFlipped) {
    boolean flip = isDisplayBoardFlipped;
    int style = squaresColorTheme;
    return "https://www.dorvolio.com/dynboard?fen=" +
        fen +
        "&size=" +
        style +
        "&flip=" +
        (flip ? 1 : 0) +
        getSquareColorsForTheme();
  }

  public String getFenUrlFromFen(String fen, boolean isDisplayBoardFlipped, int imageSize, String highlightSquares, String highlightColors) {
    // An empty or null FEN becomes the starting position, and its first space-separated field is
    // the placement.
    String fromFen = TextUtils.isEmpty(fen) ? DEFAULT_FEN : fen;
    // only the piece placement field is used
    String imageUrl = getFenImage(fromFen.split(" ")[0], imageSize, isDisplayBoardFlipped);
    return addHighlights(imageUrl, highlightSquares, highlightColors);
  }

  public String getSquareColorsForTheme() {
    String boardTheme = appData.getBoardTheme();
    String pieceTheme = appData.getPieceTheme();
    // Both "Dark Wood" and "Light Wood" become "dark_wood". Any unmatched name is only lowercased
    // and keeps its spaces.
    boardTheme =
        (boardTheme.equalsIgnoreCase("Dark Wood") || boardTheme.equalsIgnoreCase("Light Wood"))
            ? "dark_wood"
            : (boardTheme.equalsIgnoreCase("Burled Wood") ? "burled_wood" : boardTheme.toLowerCase());
    pieceTheme =
        pieceTheme.equalsIgnoreCase("3D Cydario")
            ? "3d_cydario"
            : (pieceTheme.equalsIgnoreCase("3d Plastic")
                ? "3d_plastic"
                : (pieceTheme.equalsIgnoreCase("3D Staunton")
                    ? "3d_staunton"
                    : (pieceTheme.equalsIgnoreCase("kids")
                        ? "tournament"
                        : (pieceTheme.equalsIgnoreCase("game room") ? "game_room" : pieceTheme.toLowerCase()))));

    // Lowercasing here has no effect, because both theme values are already lowercase.
    return ("&board=" + boardTheme + "&piece=" + pieceTheme).toLowerCase();
  }
}
