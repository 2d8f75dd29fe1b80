/*
 * Builds and caches one ProtoSchema per message class. getSchema first checks the concurrent
 * cache. On a miss it validates the class, asks the factory's MessageInfoSource for its
 * ProtoMessageInfo, and chooses between a message-set schema and a per-field schema built from
 * lite or full handlers. putIfAbsent makes concurrent callers for the same class share whichever
 * schema was stored first.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
   /**
    * Shared registry that callers can use instead of building their own.
    */
   public static final SchemaRegistry DEFAULT_INSTANCE = new SchemaRegistry();
   public final WrapperHolder schemaFactory;
   /**
    * Keyed by message Class; this class only adds entries and never removes them.
    */
   public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();

   public SchemaRegistry() {
       schemaFactory = new WrapperHolder();
   }

   public final ProtoSchema getSchema(Class messageType) {
       ProtoChecks.checkNotNull(messageType, "messageType");
       ConcurrentHashMap cache = this.schemaCache;
       ProtoSchema schema = (ProtoSchema) cache.get(messageType);
       if (schema == null) {
           WrapperHolder factory = this.schemaFactory;
           factory.getClass();
           Class expectedBase = SchemaSupport.fullMessageClass;
           // Lite classes pass at once. Any other class is rejected only when the full base class
           // is known and the class does not extend it, so when no full base is loaded any class
           // is accepted.
           if (!LiteMessage.class.isAssignableFrom(messageType)) {
               Class fullBase = SchemaSupport.fullMessageClass;
               if (fullBase != null && !fullBase.isAssignableFrom(messageType)) {
                   BindingErrors.illegalArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                   return null;
               }
           }
           ProtoMessageInfo info = ((MessageInfoSource) factory.target).infoFor(messageType);
           // Bit 2 of flags selects the message-set schema; for example, flags 3 has the bit and
           // flags 1 does not.
           if (((info.flags & 2) == 2 ? 1 : 0) != 0) {
               if (LiteMessage.class.isAssignableFrom(messageType)) {
                   UnknownFieldsHandler unknownFields = SchemaSupport.liteUnknownFields;
                   ExtensionsHandler extensions = ExtensionsHandlers.LITE;
                   BaseMessage defaultInstance = info.defaultInstance;
                   schema = new MessageSetProtoSchema(unknownFields, extensions, defaultInstance);
               } else {
                   UnknownFieldsHandler unknownFields = SchemaSupport.fullUnknownFields;
                   ExtensionsHandler extensions = ExtensionsHandlers.FULL;
                   // When the full extensions handler is missing, an illegal state is reported
                   // instead of building a schema.
                   if (extensions == null) {
                       Assertions.illegalState("Protobuf runtime is not correctly loaded.");
                       return null;
                   } else {
                       BaseMessage defaultInstance = info.defaultInstance;
                       schema = new MessageSetProtoSchema(unknownFields, extensions, defaultInstance);
                   }
               }
           } else if (LiteMessage.class.isAssignableFrom(messageType)) {
               InstanceFactory instances = InstanceFactories.LITE;
               ListFieldHandler lists = ListFieldHandlers.LITE;
               UnknownFieldsHandler unknownFields = SchemaSupport.liteUnknownFields;
               // Syntax ordinal 1 gets no extensions handler; every other syntax gets the lite
               // one.
               ExtensionsHandler extensions = Enums.ordinalOf(info.syntax()) != 1 ? ExtensionsHandlers.LITE : null;
               MapFieldHandler maps = MapFieldHandlers.LITE;
               if (info instanceof ProtoMessageInfo) {
                   schema = FieldProtoSchema.create(info, instances, lists, unknownFields, extensions, maps);
               } else {
                   int[] ints = FieldProtoSchema.INT_ARRAY;
                   ErrorReporter.raise();
                   return null;
               }
           } else {
               InstanceFactory instances = InstanceFactories.FULL;
               ListFieldHandler lists = ListFieldHandlers.FULL;
               UnknownFieldsHandler unknownFields = SchemaSupport.fullUnknownFields;
               ExtensionsHandler extensions;
               // As in the lite branch, syntax ordinal 1 gets no extensions handler, but here a
               // missing full handler for other syntaxes is reported as an illegal state.
               if (Enums.ordinalOf(info.syntax()) != 1) {
                   extensions = ExtensionsHandlers.FULL;
                   if (extensions == null) {
                       Assertions.illegalState("Protobuf runtime is not correctly loaded.");
                       return null;
                   }
               } else {
                   extensions = null;
               }
               MapFieldHandler maps = MapFieldHandlers.FULL;
               if (info instanceof ProtoMessageInfo) {
                   schema = FieldProtoSchema.create(info, instances, lists, unknownFields, extensions, maps);
               } else {
                   int[] ints = FieldProtoSchema.INT_ARRAY;
                   ErrorReporter.raise();
                   return null;
               }
           }
           // If another thread stored a schema for this class first, that stored one is returned
           // and the one just built is discarded, so every caller shares one instance per class.
           ProtoSchema existing = (ProtoSchema) cache.putIfAbsent(messageType, schema);
           if (existing != null) {
               schema = existing;
           }
       }
       return schema;
   }
}
