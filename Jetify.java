// Build step: Jetifier (com.android.tools.build.jetifier:jetifier-processor) rewrites a library built against
// android.support (SmartRefreshLayout v2) to AndroidX, as a Gradle build does. usage: java Jetify.java <in.aar> <out.aar>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        // Rewrites args[0] into args[1]. With fewer than two arguments this throws
        // ArrayIndexOutOfBoundsException here, after the processor is already built.
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
