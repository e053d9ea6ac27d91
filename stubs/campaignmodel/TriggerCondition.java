// Stand-in for the in-app messaging SDK's triggering condition (not served): a trigger name or an analytics event.
package campaignmodel;

public final class TriggerCondition {
    private final String trigger;
    private final Event event;

    public TriggerCondition(String trigger, String eventName) {
        this.trigger = trigger;
        this.event = new Event(eventName);
    }

    public String getTrigger() {
        return trigger;
    }

    public Event getEvent() {
        return event;
    }

    public static final class Event {
        private final String name;

        Event(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
