// Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.DismissType (ShowcaseView, not served).
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    anywhere
}
