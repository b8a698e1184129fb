/*
 * An EL resolver that sends properties to a fixed chain of list, array, map, optional record and
 * bean resolvers, and keeps managed beans in an http session map. Top-level names are first looked
 * up in that map, which is named per subpage under cookie session management; missing beans are
 * built from their faces-config definition and stored unless request scoped. Property reads try
 * IPropertyTypeResolver, IAcceleratedPropertyAccess and IPropertyValueConverter hooks on the base
 * before or after the delegate. Static fields shared by every thread and instance hold the
 * expression now being evaluated, an error listener, the set of threads whose read errors are
 * ignored and the bean resolver whose cache resetBuffers clears.
 */
package org.daltenia.jsfserver.util;

import jakarta.el.ArrayELResolver;
import jakarta.el.BeanELResolver;
import jakarta.el.CompositeELResolver;
import jakarta.el.ELContext;
import jakarta.el.ELException;
import jakarta.el.ELResolver;
import jakarta.el.ListELResolver;
import jakarta.el.MapELResolver;
import jakarta.el.MethodExpression;
import jakarta.el.PropertyNotFoundException;
import jakarta.el.PropertyNotWritableException;
import jakarta.el.ValueExpression;

import java.beans.FeatureDescriptor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.daltenia.jsfserver.configuration.CCConfigurationObjectLoader;
import org.daltenia.jsfserver.elements.ThreadData;
import org.daltenia.jsfserver.managedbean.HotDeployManager;
import org.daltenia.jsfserver.util.el.RecordELResolver;
import org.daltenia.util.java.JavaVersion;
import org.daltenia.util.log.CLog;
import org.daltenia.util.logdt.DTLogFactory;
import org.daltenia.util.logdt.ENUMLogCategory;

/**
 * Variable resolver delegating to the standard resolvers (list, array, map, record, bean). Errors
 * when fetching properties are logged together with the current value expression and can be
 * passed to a registered listener.
 * <p>
 * Managed bean instances are kept in the http session (attribute VariableResolverByDelegation, per
 * subpage when the session management runs via cookie) instead of being cached by the standard
 * resolver, so that hot deployment and resets by the application are possible. Instances are
 * created from the faces-config definition; request scoped beans are not kept.
 * <p>
 * Properties of objects implementing IAcceleratedPropertyAccess are read directly instead of via
 * reflection.
 * <p>
 * Instances can be predefined for a name via defineInstanceToBeUsed().
 */
public class CCELResolver extends ELResolver {

  /*
   * Listener which can be used to react on unfound proeprties
   */
  public static interface ICCELResolverListener {
    /**
     * Called from getValue's error path with the throwable, the base and property that failed, and
     * the text of the value expression current at that moment, or null if none was set.
     */
    void reactOnErrorDuringGetValue(
        Throwable t,
        Object base,
        Object property,
        String probableExpression);
  }

  /*
   * Default listener, doing nothing
   */
  public static class DefaultCCELResolverListener implements ICCELResolverListener {

    /**
     * Empty body: with this listener read errors are only logged.
     */
    public void reactOnErrorDuringGetValue(
        Throwable t,
        Object base,
        Object property,
        String probableExpression) {
    }
  }

  /*
   * Delegate
   */
  ELResolver m_delegateTo;

  /*
   * Variables
   */
  static String ATTRIBUTENAME = "VariableResolverByDelegation";
  /**
   * Once defineInstanceToBeUsed runs this stays true for every session, and getValue then checks
   * the session map for predefined instances first.
   */
  static boolean s_managedBeanIsResetByApplication = false; // [for the beginning]
  /**
   * The constructor sets this true, so after any instance exists every top-level name goes through
   * the session map.
   */
  static boolean s_hotDeployIsActive = false; // [for the beginning]
  /**
   * Set by passCurrentValueExpressionBegin and cleared by End; it is only read for logging and for
   * the listener.
   */
  static ValueExpression s_currentValueExpression;
  static MethodExpression s_currentMethodExpression;
  /**
   * Per instance, so the class loader check in getValue happens once for each resolver.
   */
  boolean m_firstResolving = true;
  /**
   * Stays null until initListener is called, and then getValue skips the listener call.
   */
  static ICCELResolverListener s_listener;

  /**
   * Points to the bean resolver made by the most recent constructor call; resetBuffers clears only
   * that one.
   */
  static BeanELResolver s_currentBeanELResolver = null;

  /*
   * Management of threads which do not cause error
   */
  static Set<Thread> s_threadsWithErrorFalse = new HashSet<Thread>();

  /**
   * Builds the same delegate chain as the no-argument constructor.
   */
  public CCELResolver(ELResolver delegateTo) {
    this();
  }

  public CCELResolver() {
    // CompositeELResolver asks its resolvers in the order they are added and stops at the first
    // that marks the property resolved, so the bean resolver is added last and lists, arrays, maps
    // and records are handled by their own resolvers first.
    m_delegateTo = new CompositeELResolver();
    ((CompositeELResolver) m_delegateTo).add(new ListELResolver());
    ((CompositeELResolver) m_delegateTo).add(new ArrayELResolver());
    ((CompositeELResolver) m_delegateTo).add(new MapELResolver());

    // The record resolver is added only when JavaVersion reports record support.
    if (JavaVersion.isSupportingRecords()) {
      ((CompositeELResolver) m_delegateTo).add(new RecordELResolver());
    }

    BeanELResolver beanELResolver = new BeanELResolver();
    ((CompositeELResolver) m_delegateTo).add(beanELResolver);
    // Kept so resetBuffers can reach this resolver's private cache.
    s_currentBeanELResolver = beanELResolver;

    // hot deployment handling is always active
    s_hotDeployIsActive = true;

  }

  /**
   * Replaces any earlier listener; passing null turns the listener call off.
   */
  public static void initListener(ICCELResolverListener listener) {
    s_listener = listener;
  }

  /**
   * Begin and End are used in pairs around an evaluation; the thread data is only updated when
   * SystemXml enables storing the current expression.
   */
  public static void passCurrentValueExpressionBegin(ValueExpression currentValueExpression) {
    s_currentValueExpression = currentValueExpression;
    if (SystemXml.getThreadContextStoreCurrentExpression()) {
      ThreadData td = ThreadData.getInstance(false);
      // Without thread data for this thread the expression is only logged and not registered.
      if (td == null) {
        CLog.L.log(CLog.LL_INF, "Expression could not be stored in current thread-data. No data associated with current thread. " + currentValueExpression.getExpressionString());
      } else {
        td.registerCurrentlyProcessedExpression(currentValueExpression);
      }
    }
  }

  public static void passCurrentMethodExpressionBegin(MethodExpression currentMethodExpression) {
    s_currentMethodExpression = currentMethodExpression;
    if (SystemXml.getThreadContextStoreCurrentExpression()) {
      ThreadData td = ThreadData.getInstance(false);
      if (td == null) {
        CLog.L.log(CLog.LL_INF, "Expression could not be stored in current thread-data. No data associated with current thread. " + currentMethodExpression.getExpressionString());
      } else {
        td.registerCurrentlyProcessedExpression(currentMethodExpression);
      }
    }
  }

  /**
   * Clears the shared static no matter which thread set it.
   */
  public static void passCurrentMethodExpressionEnd() {
    s_currentMethodExpression = null;
    if (SystemXml.getThreadContextStoreCurrentExpression()) {
      ThreadData td = ThreadData.getInstance(false);
      if (td != null) {
        td.unregisterCurrentlyProcessedExpression();
      }
    }

  }

  public static void passCurrentValueExpressionEnd() {
    s_currentValueExpression = null;
    if (SystemXml.getThreadContextStoreCurrentExpression()) {
      ThreadData td = ThreadData.getInstance(false);
      if (td != null) {
        td.unregisterCurrentlyProcessedExpression();
      }
    }

  }

  public static ValueExpression getCurrentValueExpression() {
    return s_currentValueExpression;
  }

  public static MethodExpression getCurrentMethodExpression() {
    return s_currentMethodExpression;
  }

  /**
   * Returns the type from an IPropertyTypeResolver base when it gives a non-null one, else from
   * the delegate chain, and Object.class when the delegate throws.
   */
  public Class<?> getType(ELContext context, Object base, Object property) throws NullPointerException, PropertyNotFoundException, ELException {

    // if base is an instance of IPropertyTypeResolver and the property is not null then the type is
    // tried to be resolved from this instance
    Class result = null;
    if (base != null && base instanceof IPropertyTypeResolver) {
      if (property != null) {
        try {
          result = ((IPropertyTypeResolver) base).resolveType(property.toString());
          if (result != null) {
            return result;
          }
        } catch (Throwable t) {
          // A failing type resolver is logged and the delegate chain is asked instead.
          CLog.L.log(CLog.LL_INF, "Error in IPropertyTypeResolver: " + t.toString());
        }
      }
    }

    // otherwise the delegate is asked - on error we are returning "Object" as type
    try {
      return m_delegateTo.getType(context, base, property);
    } catch (Throwable t) {
      return Object.class;
    }

  }

  /**
   * Top-level names (base null) go through the session map when one of the three conditions below
   * holds; anything not found there, and every nested property, goes to accelerated access and
   * then the delegate chain. Any throwable on that last path is logged and turned into a null
   * result.
   */
  public Object getValue(ELContext context, Object base, Object property) throws NullPointerException, PropertyNotFoundException, ELException {

    // at first we try to retrieve the property from the create managed beans
    if (base == null && property != null) {
      // special first call behavior detected?
      if (m_firstResolving) {
        // firstResolving wil be reset anyhow
        m_firstResolving = false;
        // If this resolver's class loader differs from HotDeployManager's current one hot
        // deployment is marked active; since the constructor already sets it, this mostly adds a
        // log line.
        ClassLoader clThis = getClass().getClassLoader();
        ClassLoader clCurrent = HotDeployManager.currentClassLoader();
        if (clThis != clCurrent) {
          s_hotDeployIsActive = true;
          CLog.L.log(CLog.LL_INF, "Hot Deployment is used within the resolving of variables");
        }

      }
      // Either a predefined instance, hot deployment or cookie session management routes top-level
      // names through the session map.
      if (s_managedBeanIsResetByApplication || s_hotDeployIsActive || TypeOfSessionMgmt.getSessionMgmtViaCookie()) {

        Map map = null;

        String sessionMapName = null;
        if (TypeOfSessionMgmt.getSessionMgmtViaCookie()) {
          // With cookie session management each subpage keeps its own map, e.g. subpage id 7 uses
          // "VariableResolverByDelegation/7".
          sessionMapName = ATTRIBUTENAME + "/" + ThreadData.getInstance().getSubpageId();
        } else {
          sessionMapName = ATTRIBUTENAME;
        }

        map = (Map) HttpSessionAccess.getCurrentHttpSession().getAttribute(sessionMapName);

        // for reset by the application, we try to get the instance from that map
        if (s_managedBeanIsResetByApplication && map != null) {
          // Instances stored by defineInstanceToBeUsed are returned here before any faces-config
          // lookup.
          Object result = map.get(property);
          if (result != null) {
            result = convertValueAfterGet(base, property, result);
            context.setPropertyResolved(true);
            return result;
          }
        }

        // for hot deployment or cookie based session management the instances are kept in the
        // session map
        if (s_hotDeployIsActive || TypeOfSessionMgmt.getSessionMgmtViaCookie()) {
          // special case that there is no map at all: we will create the map
          if (map == null) {
            // The new map is stored in the session at once, so beans added below persist for later
            // requests.
            map = new HashMap();
            ServletUtil.setSessionAttributeWithTrustedName(HttpSessionAccess.getCurrentHttpSession(),
                sessionMapName,
                map);
          }

          // A null entry counts as missing, so the bean is built again below.
          Object result = map.get(property);
          if (result != null) {
            result = convertValueAfterGet(base, property, result);
            context.setPropertyResolved(true);
            return result;
          }
          FacesConfigReader.ManagedBean mb;
          try {
            // When faces-config has no definition for the name, mb is null and the lookup falls
            // through to the standard path below.
            mb = FacesConfigReader.getManagedBean(property.toString());
            if (mb != null) {
              String className = mb.getClassName();
              if (className == null) {
                throw new Exception("Class name is not defined in faces-config.xml definition for: " + property.toString());
              }
              result = CCConfigurationObjectLoader.instance().loadInstance(className, true);
              // Request scoped beans are not stored, so each lookup creates a fresh instance; any
              // other scope, including none, is kept in the map.
              if (!"request".equals(mb.getScope())) {
                map.put(property.toString(), result);
              }
              result = convertValueAfterGet(base, property, result);
              context.setPropertyResolved(true);
              return result;
            }
          } catch (Throwable t) {
            // A failed bean creation is logged and the lookup continues on the standard path.
            CLog.L.log(CLog.LL_WAR, "Exception when accessing: " + property, t);
          }
        }

      }

    }
    try {

      // The base returns the NOT_AVAILABLE sentinel for properties it does not serve, and those
      // fall back to the delegate chain.
      if (base != null && base instanceof IAcceleratedPropertyAccess && property != null) {
        Object result = ((IAcceleratedPropertyAccess) base).getPropertyValue(property.toString());
        if (result != IAcceleratedPropertyAccess.NOT_AVAILABLE) {
          result = convertValueAfterGet(base, property, result);
          context.setPropertyResolved(true);
          return result;
        }
      }
      // now we check the standard way
      Object result = m_delegateTo.getValue(context, base, property);
      result = convertValueAfterGet(base, property, result);
      // The property is marked resolved whatever the delegate did, so the EL engine takes this
      // result, null included.
      context.setPropertyResolved(true);
      return result;
    } catch (Throwable t) {
      // Read once: another thread may clear the shared static while this one reports.
      ValueExpression currentValueExpression = s_currentValueExpression;
      // Threads registered by registerThreadWithErrorFalse get null without any log output or
      // listener call.
      if (checkIfThreandWithErrorFalse()) {
        return null;
      }
      // Logging and the data log entry depend on the level set in InitDalteniaJsfServer; the
      // listener below is called either way.
      if (CLog.L.isLoggable(InitDalteniaJsfServer.s_logLevelMissingPropertyGet)) {
        CLog.L.log(InitDalteniaJsfServer.s_logLevelMissingPropertyGet,
            "No property value available for: " + base + "/" + property + ", Error is: " + t.toString());
        if (currentValueExpression != null) {
          CLog.L.log(InitDalteniaJsfServer.s_logLevelMissingPropertyGet,
              "                                 expression: " + currentValueExpression.getExpressionString());
        }

        if (InitDalteniaJsfServer.s_logStacktraceMissingPropertyGet) {
          CLog.L.log(InitDalteniaJsfServer.s_logLevelMissingPropertyGet,
              "                                 Stacktrace:",
              t);
        }
        // missing properties will generate data log output in order to have more details
        if (currentValueExpression != null) {
          // The data log gets the expression text with the throwable so the failing binding can be
          // traced.
          DTLogFactory.getLog().log(ENUMLogCategory.PROPERTYERROR_IMPL, currentValueExpression.getExpressionString(), null, t);
        } else {
          DTLogFactory.getLog().log(ENUMLogCategory.PROPERTYERROR_IMPL, null, null, t);
        }
      }
      if (s_listener != null) {
        String probableExpression = null;
        if (currentValueExpression != null) {
          probableExpression = currentValueExpression.getExpressionString();
        }
        s_listener.reactOnErrorDuringGetValue(t, base, property, probableExpression);
      }
      // Callers cannot tell a failed read from a property whose value is null.
      return null;
    }
  }

  /**
   * Lets an IPropertyValueConverter base adjust a value just read; an Integer property, such as a
   * list index, uses the int overload and anything else is passed as its string form. With a null
   * base the value is returned unchanged.
   */
  private Object convertValueAfterGet(
      Object baseObject,
      Object property,
      Object result) {
    if (baseObject != null && baseObject instanceof IPropertyValueConverter) {
      if (property instanceof Integer) {
        result = ((IPropertyValueConverter) baseObject).convertObjectGet(((Integer) property).intValue(), result);
      } else {
        result = ((IPropertyValueConverter) baseObject).convertObjectGet(property.toString(), result);
      }
    }
    return result;
  }

  /**
   * Converts the value through an IPropertyValueConverter base, writes it via the delegate chain,
   * then informs an IPropertyResolverAware base; any failure is logged with the current expression
   * and rethrown.
   */
  public void setValue(ELContext context, Object base, Object property, Object value) throws NullPointerException, PropertyNotFoundException, PropertyNotWritableException, ELException {

    try {
      if (CLog.L.isLoggable(CLog.LL_INF)) {
        CLog.L.log(CLog.LL_INF, "Setting property: " + property);
      }
      if (base != null && property != null) {
        if (base instanceof IPropertyValueConverter) {
          if (property instanceof Integer) {
            value = ((IPropertyValueConverter) base).convertObject(((Integer) property).intValue(), value);
          } else {
            value = ((IPropertyValueConverter) base).convertObject(property, value);
          }
          if (CLog.L.isLoggable(CLog.LL_INF)) {
            CLog.L.log(CLog.LL_INF, "Setting property (value may have been updated): " + property + "/ value: " + value);
          }
        }
      }
      m_delegateTo.setValue(context, base, property, value);
      // The base is only told after the delegate's write succeeded, and it receives the converted
      // value.
      if (base instanceof IPropertyResolverAware) {
        if (property instanceof Integer) {
          ((IPropertyResolverAware) base).reactOnSetValue(((Integer) property).intValue(), value);
        } else {
          ((IPropertyResolverAware) base).reactOnSetValue(property, value);
        }
      }
    } catch (Throwable t) {
      ValueExpression currentValueExpression = s_currentValueExpression;
      CLog.L.log(CLog.LL_INF, "Error when setting property: " + base + "/" + property);
      CLog.L.log(CLog.LL_INF, "                             " + t.toString());
      if (currentValueExpression != null) {
        CLog.L.log(CLog.LL_INF, "                             expression is: " + currentValueExpression.getExpressionString());
      }

      // we provide the more detailed information
      if (currentValueExpression != null) {
        DTLogFactory.getLog().log(ENUMLogCategory.PROPERTYERROR_IMPL, currentValueExpression.getExpressionString(), null, t);
      } else {
        DTLogFactory.getLog().log(ENUMLogCategory.PROPERTYERROR_IMPL, null, null, t);
      }

      // Unlike getValue, a failed write reaches the caller, wrapped in an Error.
      throw new Error(t);
    }

  }

  /**
   * Read-only checks skip all hooks and go straight to the delegate chain.
   */
  public boolean isReadOnly(ELContext context, Object base, Object property) throws NullPointerException, PropertyNotFoundException, ELException {
    return m_delegateTo.isReadOnly(context, base, property);
  }

  public Class<?> getCommonPropertyType(ELContext context, Object base) {
    return m_delegateTo.getCommonPropertyType(context, base);
  }

  public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext context, Object base) {
    return m_delegateTo.getFeatureDescriptors(context, base);
  }

  /**
   * Stores the instance under the name in the same session map getValue uses, the per-subpage one
   * under cookie session management, so that later lookups of that name return it.
   */
  public static void defineInstanceToBeUsed(String name, Object instance) {
    String sessionMapName = null;
    if (TypeOfSessionMgmt.getSessionMgmtViaCookie()) {
      sessionMapName = ATTRIBUTENAME + "/" + ThreadData.getInstance().getSubpageId();
    } else {
      sessionMapName = ATTRIBUTENAME;
    }
    Map map = (Map) HttpSessionAccess.getCurrentHttpSession().getAttribute(sessionMapName);
    if (map == null) {
      map = new HashMap();
      HttpSessionAccess.getCurrentHttpSession().setAttribute(sessionMapName, map);
    }

    map.put(name, instance);
    // Static flag, so this one call makes getValue check the session map first for every session.
    s_managedBeanIsResetByApplication = true;
  }

  /**
   * The set is keyed by the Thread object, so each register needs a matching unregister on the
   * same thread; otherwise later work on a pooled thread would also have its read errors ignored.
   */
  public static void registerThreadWithErrorFalse() {
    synchronized (s_threadsWithErrorFalse) {
      s_threadsWithErrorFalse.add(Thread.currentThread());
    }
  }

  public static void unregisterThreadWithErrorFalse() {
    synchronized (s_threadsWithErrorFalse) {
      s_threadsWithErrorFalse.remove(Thread.currentThread());
    }
  }

  /**
   * All three methods lock the set because it is a plain HashSet shared by all threads.
   */
  public static boolean checkIfThreandWithErrorFalse() {
    synchronized (s_threadsWithErrorFalse) {
      return s_threadsWithErrorFalse.contains(Thread.currentThread());
    }
  }

  /**
   * Reset buffers in bean-el-resolver
   */
  public static void resetBuffers() {
    // --> delete cache using reflection
    Class c = BeanELResolver.class;
    // Reaches BeanELResolver's private "cache" field and its "eden" and "longterm" maps by
    // reflection; if the EL implementation lacks these fields, or no resolver has been built yet,
    // the exception is only logged and nothing is cleared.
    try {
      Field f = c.getDeclaredField("cache");
      f.setAccessible(true);
      Object o = f.get(s_currentBeanELResolver);
      {
        Field mf = o.getClass().getDeclaredField("eden");
        mf.setAccessible(true);
        Map m = (Map) mf.get(o);
        // Both maps are cleared so that later bean lookups rebuild their property data.
        m.clear();
      }
      {
        Field mf = o.getClass().getDeclaredField("longterm");
        mf.setAccessible(true);
        Map m = (Map) mf.get(o);
        m.clear();
      }
    } catch (Throwable t) {
      CLog.L.log(CLog.LL_INF, "Could not reset BeanELResolver " + s_currentBeanELResolver, t);
    }

  }
}
