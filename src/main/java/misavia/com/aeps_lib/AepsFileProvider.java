package misavia.com.aeps_lib;

import androidx.core.content.FileProvider;

/**
 * The library's own file provider (authority misavia.com.aepslib.lib_provider), so that it stands
 * beside the app's FileProvider as a component of its own.
 */
public class AepsFileProvider extends FileProvider {
}
