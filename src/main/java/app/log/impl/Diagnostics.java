/*
 * Static helpers that write warnings and exception reports to standard error, plus a
 * SecurityManager subclass that exposes the classes on the call stack.
 */
package app.log.impl;

public final class Diagnostics
{
  public static boolean initialized;
  public static CallerResolver resolver;
  
  public Diagnostics() {}
  
  public static final void printWarning(String msg)
  {
    System.err.println("SLF4J: " + msg);
  }
  
  public static final void printReport(String msg, Throwable t)
  {
    System.err.println(msg);
    System.err.println("Reported exception:");
    // Writes to standard error after the two lines above; a null t throws NullPointerException
    // here.
    t.printStackTrace();
  }
  
  /**
   * Makes the classes on the current call stack accessible.
   */
  public static final class CallerResolver
    extends SecurityManager
  {
    private CallerResolver() {}
    
    @Override
    public Class<?>[] getClassContext()
    {
      // Widens the inherited protected method to public.
      return super.getClassContext();
    }
  }
}
