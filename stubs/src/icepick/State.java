// Stand-in for Icepick (frankiesardo:icepick 3.2.0, not served here): the @State field annotation.
// The *$$Icepick classes that read and write these fields are already in the app's source.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
    /** Bundler used for the field; Bundler.class itself means "store the value directly". */
    Class<? extends Bundler> value() default Bundler.class;
}
