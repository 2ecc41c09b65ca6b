// Stand-in for smartdevelop.ir.eram.showcaseviewlib.config.PointerType (ShowcaseView, not served).
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum PointerType {
    circle
}
