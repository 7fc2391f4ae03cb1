/*
 * Defines an annotation processor whose rounds generate no files, report no diagnostics and leave
 * the environment untouched.
 */
package processor;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;

public final class AnnotationProcessor extends AbstractProcessor {
    // Claims no annotations, leaving them to other processors.
    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        return false;
    }
}
