// Script of the placeholder indoor map pages: it joins the SDK's bridge (window._cordovaNative,
// the JSBridge plug-in), shows the floor and the POIs of the commands the SDK sends (in the page
// address, the command queue and the message channel), answers the SDK's goBack and reports the
// page as started.
(function () {
  var next = 0, callbacks = {};
  window.cordova = {
    callbackFromNative: function (id, ok, status, args, keep) {
      if (callbacks[id]) callbacks[id](args[0]);
      if (!keep) delete callbacks[id];
    }
  };
  function exec(action, args, callback) {
    var id = 'JSBridge' + (++next);
    if (callback) callbacks[id] = callback;
    window._cordovaNative.exec('JSBridge', action, id, JSON.stringify(args));
  }
  function show(command) {
    if (command.floorId) document.getElementById('floor').textContent = command.floorId;
    var names = [];
    ['command', 'resultList'].forEach(function (key) {
      try {
        [].concat(JSON.parse(command[key] || '[]')).forEach(function (poi) { names.push(poi.text || poi.name); });
      } catch (e) {}
    });
    if (command.targetName) names.push(command.targetName);
    names.forEach(function (name) {
      if (!name) return;
      var item = document.createElement('li');
      item.textContent = name;
      document.getElementById('pois').appendChild(item);
    });
  }
  function receive(command) {
    if (command.method === 'goBack') exec('invokeCallback', ['goBackCallback', encodeURIComponent('{}')]);
    else show(command);
  }
  window.addEventListener('load', function () {
    var first = {};
    location.search.substring(1).split('&').forEach(function (pair) {
      var at = pair.indexOf('=');
      if (at > 0) first[pair.substring(0, at)] = decodeURIComponent(pair.substring(at + 1));
    });
    show(first);
    if (!window._cordovaNative) return;
    exec('addMessageListener', [], receive);
    exec('getCommandQueue', [], function (result) {
      JSON.parse(decodeURIComponent(result.commandList)).forEach(receive);
    });
    exec('postMessage', ['pageInitFinished', encodeURIComponent('{}')]);
  });
})();
