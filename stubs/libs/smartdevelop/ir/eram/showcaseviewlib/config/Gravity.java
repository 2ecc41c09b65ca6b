// Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.Gravity (ShowcaseView, not served).
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    center
}
