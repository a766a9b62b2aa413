// Stand-in for Icepick's @State annotation (frankiesardine:icepick, served by no registry the build
// uses). It marks fields that Icepick's generated `$$Icepick` helpers save and restore; nothing in
// the build runs those helpers, so the mark alone is kept.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
